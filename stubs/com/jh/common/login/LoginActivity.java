/* Stand-in for the platform's sign-in screen: a plain form that asks the sign-in service's token path (the stand-in server) for the typed account and password, and signs in the user it answers. */
package com.jh.common.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jh.common.app.application.AppSystem;
import com.jh.common.login.callback.LoginReceiver;
import com.jh.net.JHHttpClient;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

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
        final EditText password = new EditText(this);
        password.setHint("密码");
        password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        Button login = new Button(this);
        login.setText("登录");
        layout.addView(account);
        layout.addView(password);
        layout.addView(login);
        setContentView(layout);
        login.setOnClickListener(v -> signIn(account.getText().toString().trim(), password.getText().toString()));
    }

    private void signIn(String account, String password) {
        String url = AppSystem.getInstance().readXMLFromAssets("appId.xml", "DomainNameWithCookie")
                + "oauth/token?grant_type=password&username=" + URLEncoder.encode(account, StandardCharsets.UTF_8)
                + "&password=" + URLEncoder.encode(password, StandardCharsets.UTF_8);
        new Thread(() -> {
            JsonObject user;
            try {
                user = JsonParser.parseString(new JHHttpClient().request(url, null)).getAsJsonObject();
            } catch (RuntimeException e) {
                user = null;
            }
            JsonObject answer = user;
            runOnUiThread(() -> {
                if (answer == null) {
                    Toast.makeText(this, "账号或密码错误", Toast.LENGTH_SHORT).show();
                    return;
                }
                signedIn = true;
                ILoginService.getIntance().login(answer.get("userId").getAsString(), account, answer.get("userName").getAsString());
                finish();
            });
        }).start();
    }

    @Override
    protected void onDestroy() {
        if (!signedIn) {
            LoginReceiver.notifyCancel();
        }
        super.onDestroy();
    }
}
