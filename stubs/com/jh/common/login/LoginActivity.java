/* Stand-in for the platform's sign-in screen: a plain form that signs in the settings' user when its account is typed. */
package com.jh.common.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.jh.common.app.application.AppSystem;
import com.jh.common.login.callback.LoginReceiver;

public class LoginActivity extends Activity {
    private boolean signedIn;

    public static void startLogin(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        final EditText account = new EditText(this);
        account.setHint("账号");
        Button login = new Button(this);
        login.setText("登录");
        layout.addView(account);
        layout.addView(login);
        setContentView(layout);
        login.setOnClickListener(v -> signIn(account.getText().toString().trim()));
    }

    private void signIn(String account) {
        AppSystem settings = AppSystem.getInstance();
        if (!account.equals(settings.readXMLFromAssets("appId.xml", "account"))) {
            Toast.makeText(this, "账号不存在", Toast.LENGTH_SHORT).show();
            return;
        }
        signedIn = true;
        ILoginService.getIntance().login(settings.readXMLFromAssets("appId.xml", "userId"), account,
                settings.readXMLFromAssets("appId.xml", "userName"));
        finish();
    }

    @Override
    protected void onDestroy() {
        if (!signedIn) {
            LoginReceiver.notifyCancel();
        }
        super.onDestroy();
    }
}
