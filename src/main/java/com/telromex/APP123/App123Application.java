/*
 * Application start-up, in a fixed order. The context is given to AppSystem before the asset reads
 * that follow, Fresco is initialized for image loading, the user named in assets/appId.xml is
 * signed in through ILoginService, and then the component implementations are registered with
 * ImplerControl. All of this runs in onCreate, before any activity starts, so components that look
 * up an implementation by component and interface name find it.
 */
package com.telromex.APP123;

import android.app.Application;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.jh.blackbox.impl.GetViewImpl;
import com.jh.albumsinterface.AlbumsPicker;
import com.jh.common.app.application.AppSystem;
import com.jh.common.login.ILoginService;
import com.jh.common.messagecenter.MessageCenter;
import com.jh.common.upload.UpLoadDialogManager;
import com.jh.component.getImpl.ImplerControl;
import com.jh.comupload.CustomRecordListView;
import com.jh.liveinterface.LiveComponentStandIn;
import com.jh.liveinterface.contants.LiveContants;
import com.jh.precisecontrolcom.message.message.PreciseMessageHandler;
import com.jh.report.impl.GetInterfaceImpl;
import com.jh.voiceannouncementcomponent.reflect.JHWebReflection;
import com.jh.webviewinterface.JHWebViewActivity;
import com.jh.webviewinterface.jhwebviewconstants.JHWebviewConstants;
import com.jinher.audiorecord.RecordBottomView;
import com.jinher.audiorecordinterface.constants.MVPAudioRecordConstants;

/**
 * The app's start: sets the platform going (context, address settings, the signed-in user of the
 * settings, Fresco) and registers the app's own component implementations and message handler.
 */
public class App123Application extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AppSystem settings = AppSystem.getInstance();
        settings.setContext(this);
        Fresco.initialize(this);
        // The user id, the account and the user name are three keys of the same appId.xml asset,
        // passed to login in that order.
        ILoginService.getIntance().login(settings.readXMLFromAssets("appId.xml", "userId"),
                settings.readXMLFromAssets("appId.xml", "account"),
                settings.readXMLFromAssets("appId.xml", "userName"));
        registerComponents();
    }

    /** The app's own implementations, and the stand-ins of other components, as the platform's components find them. */
    private void registerComponents() {
        // The app's own: the push message handler and the component entries.
        MessageCenter.register(new PreciseMessageHandler());
        // Each registration is keyed by a component name and an interface name. LauncherActivity's
        // getImpl calls use the same strings, so both sides must change together.
        ImplerControl.getInstance().register("blackbox", "IShowBlackBoxView", new GetViewImpl());
        ImplerControl.getInstance().register("report", "IReprotProblem", new GetInterfaceImpl());
        // The other components that they call (stand-ins): upload, store, web view, audio record, albums.
        ImplerControl.getInstance().register("upload", "IUpLoadDialogManager", new UpLoadDialogManager());
        ImplerControl.getInstance().register("upload", "ICustomRecordListView", new CustomRecordListView());
        // One object is registered under three interface names of the live component, so all three
        // lookups return the same instance.
        LiveComponentStandIn live = new LiveComponentStandIn();
        ImplerControl.getInstance().register(LiveContants.LIVECOMCONTANTS, "ISelectStoreCallback", live);
        ImplerControl.getInstance().register(LiveContants.LIVECOMCONTANTS, "IStoreEnterStepInterface", live);
        ImplerControl.getInstance().register(LiveContants.LIVECOMCONTANTS, "ISettledPlatformInterface", live);
        ImplerControl.getInstance().register(JHWebviewConstants.COMPONENTNAME, "IStartJHWebViewActivity", new JHWebViewActivity.Starter());
        ImplerControl.getInstance().register(JHWebviewConstants.COMPONENTNAME, "IGetJHWebViewActName", new JHWebReflection.ActName());
        ImplerControl.getInstance().register(MVPAudioRecordConstants.MVPAudioRecord, "IRecordBottomView", new RecordBottomView());
        ImplerControl.getInstance().register("jhalbums", "IStartAlbumsInterface", new AlbumsPicker());
    }
}
