/* Stand-in for the album component's entry ("jhalbums" / "IStartAlbumsInterface" in the component registry). */
package com.jh.albumsinterface.interfaces;

import android.content.Context;

import com.jh.albumsinterface.dto.AlbumsAttrs;

public interface IStartAlbumsInterface {
    void showAlbumsDialog(Context context, AlbumsAttrs attrs, IOnChoosePhotoFinishedListener listener);
}
