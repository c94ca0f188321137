/* Stand-in for the album component's answer callback. */
package com.jh.albumsinterface.interfaces;

import com.jh.albumsinterface.dto.AlbumsAttrs;

public interface IOnChoosePhotoFinishedListener {
    void choosePhotoFinished(AlbumsAttrs attrs);

    void cantTakePhoto(String reason);

    void choosePhotoCanceled();
}
