/* Stand-in for the upload component's constants: the upload modes (Old: to the file server; Stream: to the address given by setUploadUrl). */
package com.jh.comuploadinterface.constants;

public class UploadConstants {
    public enum UploadType {
        Old, Stream
    }
}
