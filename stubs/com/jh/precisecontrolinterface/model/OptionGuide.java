/* Stand-in for the patrol component's public interface module: one photo guide of a check item. */
package com.jh.precisecontrolinterface.model;

import java.io.Serializable;

public class OptionGuide implements Serializable {
}
