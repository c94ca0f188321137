/* Stand-in for the upload component's list view type (its implementations are Views). */
package com.jh.comuploadinterface.interfaces;

public interface IUploadSubsectControl {
}
