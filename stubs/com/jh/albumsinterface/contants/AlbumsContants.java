/* Stand-in for the album component's constants. */
package com.jh.albumsinterface.contants;

public class AlbumsContants {
    public enum AlbumsDialogType {
        Take
    }
}
