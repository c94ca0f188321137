/* Stand-in for the web-view component's event that a work page changed the work log, so the work list refreshes. */
package com.jh.webviewinterface.dto;

public class FrushBlackBoxData {
}
