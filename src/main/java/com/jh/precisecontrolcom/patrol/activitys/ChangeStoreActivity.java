/*
 * Shows the stores the user can switch to and lets them pick one. A presenter loads the list and
 * reports back through changeStoreSuccess or changeStoreError. Success splits the stores into two
 * adapters by their isFormal flag and fills the header from the currently saved store. Picking a
 * formal store saves it through the ISelectStoreCallback implementation and then hands the choice
 * on according to the launch type before finishing. Picking any other store opens the store-enter
 * step flow instead and keeps this screen open.
 */
package com.jh.precisecontrolcom.patrol.activitys;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jh.app.util.BaseToastV;
import com.jh.common.app.application.AppSystem;
import com.jh.common.dialog.ProgressDialog;
import com.jh.commonlib.precisecontrolcom.R;
import com.jh.component.getImpl.ImplerControl;
import com.jh.eventControler.EventControler;
import com.jh.fragment.JHFragmentActivity;
import com.jh.liveinterface.contants.LiveContants;
import com.jh.liveinterface.contants.StoreType;
import com.jh.liveinterface.dto.StoreBaseInfo;
import com.jh.liveinterface.interfaces.ISelectStoreCallback;
import com.jh.liveinterface.interfaces.ISettledPlatformInterface;
import com.jh.liveinterface.interfaces.IStoreEnterStepInterface;
import com.jh.precisecontrolcom.patrol.adapter.ChangeStoreAdapter;
import com.jh.precisecontrolcom.patrol.interfaces.ChangeStoreView;
import com.jh.precisecontrolcom.patrol.presenter.ChangeStorePresenter;
import com.jh.precisecontrolinterface.model.ResChangeStore;
import com.jh.publicintelligentsupersion.utils.ProgressDialogUtils;
import com.jh.publicintelligentsupersion.views.TitleBar;
import com.jh.webviewinterface.dto.JHWebViewData;
import com.jh.webviewinterface.interfaces.IStartJHWebViewActivity;
import com.jh.webviewinterface.jhwebviewconstants.JHWebviewConstants;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the presenter's view through ChangeStoreView and as the click listener for both store
 * lists.
 */
public class ChangeStoreActivity extends JHFragmentActivity implements ChangeStoreView, ChangeStoreAdapter.OnItemClickListner {
    /**
     * Filled from the launch intent, but the header highlight is chosen from getStoreId(), which
     * reads the saved selection rather than this field.
     */
    private String storeId = "";
    /**
     * Looked up lazily by saveStroeData or getStoreId and then reused; it stays null when no
     * implementation is registered.
     */
    private ISelectStoreCallback iSelectStoreCallback;
    private ImageView ivSelectStoreImg;
    private LinearLayout llStoreNow;
    private TextView tvSelectStoreNick;
    private RecyclerView rvSelectAuthorizationStore;
    private RecyclerView rvEnterAuthorizationStore;
    private ChangeStoreAdapter authStoreAdapter;
    /**
     * Both lists are handed to their adapters once, so they are cleared and refilled in place
     * rather than replaced, or the adapters would keep showing the old objects.
     */
    private List<ResChangeStore.DataBean> authStores;
    private ChangeStoreAdapter enterAuthStoreAdapter;
    private List<ResChangeStore.DataBean> enterAuthStores;
    private ChangeStorePresenter mPresenter;
    private ProgressDialog progressDialog;
    private TitleBar titleBar;

    private TextView tvAuthStore, tvEnterAuthStore;

    /**
     * Chooses what happens after a formal store is picked: 1 opens the web page or posts an event,
     * 3 posts an event, and any other value, including the default -1 for a missing extra, returns
     * the store as the activity result.
     */
    private int type;
    private String url;
    private String title;
    /**
     * The extra keys written here must match the ones init() reads back.
     */
    public static Intent getIntent(Context context, String storeId, String url, String title, int type) {
        Intent intent = new Intent(context, ChangeStoreActivity.class);
        intent.putExtra("storeId", storeId);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("type", type);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_store);
        titleBar = findViewById(R.id.title_bar_view);
        llStoreNow = findViewById(R.id.ll_store_now);
        ivSelectStoreImg = findViewById(R.id.iv_select_store_img);
        tvSelectStoreNick = findViewById(R.id.tv_select_store_nick);
        rvSelectAuthorizationStore = findViewById(R.id.rv_select_authorization_store);
        rvEnterAuthorizationStore = findViewById(R.id.rv_enter_authorization_store);
        tvAuthStore = findViewById(R.id.tv_auth_store);
        tvEnterAuthStore = findViewById(R.id.tv_enter_auth_store);
        // init must run first, because it creates the lists that initAdapter passes to the
        // adapters and the presenter that onResume uses.
        init();
        initAdapter();
        initListener();
    }

    private void init() {
        titleBar.setTitle(getString(R.string.precise_change_store));
        titleBar.setRightText(getString(R.string.precise_enter_store), Color.parseColor("#333333"));
        Intent intent = getIntent();
        storeId = intent.getStringExtra("storeId");
        type = intent.getIntExtra("type", -1);
        url = intent.getStringExtra("url");
        title = intent.getStringExtra("title");
        authStores = new ArrayList<>();
        enterAuthStores = new ArrayList<>();
        // The dialog is shown only here, and the first success or error callback hides it; later
        // reloads from onResume run without it.
        progressDialog = ProgressDialogUtils.getDialog(this, getString(R.string.wm_loading));
        progressDialog.show();
        mPresenter = new ChangeStorePresenter(this, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so coming back from the store-enter flow shows the updated
        // store list.
        mPresenter.requestChangeStore();
    }

    private void initAdapter() {
        authStoreAdapter = new ChangeStoreAdapter(this, authStores, this);
        rvSelectAuthorizationStore.setLayoutManager(
                new LinearLayoutManager(this));
        rvSelectAuthorizationStore.setAdapter(authStoreAdapter);
        // Nested scrolling is turned off, so these lists do not scroll on their own and move with
        // their parent instead.
        rvSelectAuthorizationStore.setHasFixedSize(true);
        rvSelectAuthorizationStore.setNestedScrollingEnabled(false);

        enterAuthStoreAdapter = new ChangeStoreAdapter(this, enterAuthStores, this);
        rvEnterAuthorizationStore.setLayoutManager(
                new LinearLayoutManager(this));
        rvEnterAuthorizationStore.setAdapter(enterAuthStoreAdapter);
        rvEnterAuthorizationStore.setHasFixedSize(true);
        rvEnterAuthorizationStore.setNestedScrollingEnabled(false);
    }

    private void initListener() {
        titleBar.setOnViewClick(new TitleBar.OnViewClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                // The platform screen opens only if the live component registers an
                // implementation; otherwise the tap does nothing.
                ISettledPlatformInterface platformInterface = (ISettledPlatformInterface)ImplerControl.getInstance().getImpl(LiveContants.LIVECOMCONTANTS,"ISettledPlatformInterface",null);
                if(platformInterface != null){
                    platformInterface.toPlatformActivity();
                }
            }

            @Override
            public void onCenterClick() {

            }
        });

    }

    @Override
    public void changeStoreSuccess(ResChangeStore result) {
        // Skips the result when the activity is finishing or destroyed, so no views are touched
        // after teardown.
        if (ChangeStoreActivity.this == null || isFinishing() || isDestory()) {
            return;
        }
        progressDialog.hide();
        // An empty or missing list returns here after the dialog is hidden, leaving the previous
        // lists and header unchanged.
        if (result.getData() == null || result.getData().size() <= 0) return;
        authStores.clear();
        enterAuthStores.clear();
        String currentStoreId = getStoreId();
        for (int i = 0; i < result.getData().size(); i++) {
            ResChangeStore.DataBean data = result.getData().get(i);
            // Stores with isFormal 1 go to the authorized list; every other value goes to the list
            // of stores that must finish entering.
            if (data.getIsFormal() == 1) {
                authStores.add(data);
            } else {
                enterAuthStores.add(data);
            }
            // With no saved store, the header takes the last item of the response. For example,
            // with three stores only i == 2 fills it.
            if (TextUtils.isEmpty(currentStoreId)) {
                if (i == result.getData().size() - 1) {
                    Glide.with(ChangeStoreActivity.this)
                            .load(data.getStoreImg())
                            .placeholder(R.drawable.ic_patrol_place_img)
                            .error(R.drawable.ic_patrol_place_img)
                            .into(ivSelectStoreImg);
                    // The name is set only when non-empty, so an empty name keeps whatever text
                    // the header already had.
                    if (data.getStoreName() != null && data.getStoreName().length() > 0) {
                        tvSelectStoreNick.setText(data.getStoreName());
                    }
                }
            } else if (currentStoreId.equals(data.getStoreId())) {
                Glide.with(ChangeStoreActivity.this)
                        .load(data.getStoreImg())
                        .placeholder(R.drawable.ic_patrol_place_img)
                        .error(R.drawable.ic_patrol_place_img)
                        .into(ivSelectStoreImg);
                if (data.getStoreName() != null && data.getStoreName().length() > 0) {
                    tvSelectStoreNick.setText(data.getStoreName());
                }
            }
        }

        // Each section title is hidden when its list is empty.
        if (authStores.size() > 0) tvAuthStore.setVisibility(View.VISIBLE);
        else tvAuthStore.setVisibility(View.GONE);
        if (enterAuthStores.size() > 0) tvEnterAuthStore.setVisibility(View.VISIBLE);
        else tvEnterAuthStore.setVisibility(View.GONE);
        authStoreAdapter.notifyDataSetChanged();
        enterAuthStoreAdapter.notifyDataSetChanged();
    }

    @Override
    public void changeStoreError(String errMsg) {
        progressDialog.hide();
        BaseToastV.getInstance(ChangeStoreActivity.this).showToastShort(errMsg);
    }

    @Override
    public void onItemClick(ResChangeStore.DataBean result) {
        // Only formal stores are selected and end the screen; the other branch starts the enter
        // flow with this activity still open.
        if (result.getIsFormal() == 1) {
            // The choice is saved before branching, so every path below sees the new store as the
            // current one.
            saveStroeData(result);
            Intent intent = new Intent();
            if (1 == type) {//前提有webview url传递过来的才能启动
                if (!TextUtils.isEmpty(url)) {
                    JHWebViewData jhWebViewData = new JHWebViewData();
                    StringBuffer stringBuffer = new StringBuffer();
                    // The store id is joined with '&' and any "&chooseStore=1" is then removed.
                    // For example, "page?a=1&chooseStore=1" becomes "page?a=1&storeId=S1".
                    stringBuffer.append(url).append("&storeId=").append(result.getStoreId());
                    String newUrl = stringBuffer.toString().replace("&chooseStore=1", "");
                    jhWebViewData.setUrl(newUrl);
                    jhWebViewData.setTitle(title);
                    IStartJHWebViewActivity iStartJHWebViewActivity = (IStartJHWebViewActivity) ImplerControl.getInstance().getImpl(JHWebviewConstants.COMPONENTNAME, "IStartJHWebViewActivity", null);
                    if (iStartJHWebViewActivity != null) {
                        iStartJHWebViewActivity.startJHWebViewActivity(this, jhWebViewData, false);
                    } else {
                        // With no web view implementation registered, only an error line is
                        // printed; the activity still finishes below.
                        System.err.println("start jhwebactivity error");
                    }
                } else {//未获取到url，告知页面修改已经成功
                    // Without a url, the chosen bean is posted on the event bus so a listening
                    // page can react to the change.
                    EventControler.getDefault().post(result);
                }
            } else if (3 == type) {//直接传到页面说修改门店
                EventControler.getDefault().post(result);
            } else {
                // Only this branch puts data in the intent and sets a result; types 1 and 3 finish
                // without calling setResult.
                intent.putExtra("ResChangeStore", result);
                setResult(RESULT_OK, intent);
            }
            finish();
        } else {
            // Non-formal stores are passed to the enter-step implementation with the store's id,
            // level flag, operator id, type derived from isFormal, and name.
            IStoreEnterStepInterface storeEnterStepInterface = (IStoreEnterStepInterface) ImplerControl.getInstance().getImpl(LiveContants.LIVECOMCONTANTS, "IStoreEnterStepInterface", null);
            if (storeEnterStepInterface != null) {
                storeEnterStepInterface.toIStoreEnterStep(this, 1, result.getStoreId(), result.getIsOneLevel(), result.getOperateId(), StoreType.getStoreType(result.getIsFormal()), result.getStoreName(), 2);

            }
        }
    }

    /**
     * Copies the chosen store into a StoreBaseInfo and saves it through the shared callback. The
     * app id comes from AppSystem, not the store, and the numeric status is stored as a string.
     * Nothing is saved when no callback implementation exists.
     */
    private void saveStroeData(ResChangeStore.DataBean mSelfShop) {
        if (iSelectStoreCallback == null) {
            iSelectStoreCallback = (ISelectStoreCallback) ImplerControl.getInstance().getImpl(LiveContants.LIVECOMCONTANTS, "ISelectStoreCallback", null);
        }
        if (iSelectStoreCallback != null) {
            StoreBaseInfo info = new StoreBaseInfo();
            info.setShopAppId(mSelfShop.getStoreAppId());
            info.setAppId(AppSystem.getInstance().getAppId());
            info.setStoreName(mSelfShop.getStoreName());
            info.setStoreId(mSelfShop.getStoreId());
            info.setOrgId(mSelfShop.getOrgId());
            info.setStoreStatus("" + mSelfShop.getStatus());
            info.setStoreUrl(mSelfShop.getStoreImg());
            info.setLatitude(mSelfShop.getLatitude());
            info.setLongitude(mSelfShop.getLongitude());
            iSelectStoreCallback.saveStoreInfo(info);
        }
    }

    /**
     * Returns the id of the saved store, or "" when there is no callback implementation or no
     * saved info. changeStoreSuccess relies on this to choose the header store.
     */
    public String getStoreId(){
        if(iSelectStoreCallback == null){
            iSelectStoreCallback = (ISelectStoreCallback) ImplerControl.getInstance().getImpl(LiveContants.LIVECOMCONTANTS, "ISelectStoreCallback", null);
        }
        if(iSelectStoreCallback != null){
            StoreBaseInfo info = iSelectStoreCallback.getStoreInfo();
            if(info!= null){
                return info.getStoreId();
            }
        }
        return "";
    }
}
