/* Stand-in for the platform's application holder; readXMLFromAssets reads <item key="..."> entries of an XML file in assets. */
package com.jh.common.app.application;

import android.content.Context;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;

public class AppSystem {
    private static final AppSystem INSTANCE = new AppSystem();
    private Context context;

    public static AppSystem getInstance() {
        return INSTANCE;
    }

    public void setContext(Context context) {
        this.context = context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }

    public String getPackageName() {
        return context.getPackageName();
    }

    public String getAppId() {
        return readXMLFromAssets("appId.xml", "appId");
    }

    /** The text of the item named key in the asset file, or null where there is none. */
    public String readXMLFromAssets(String file, String key) {
        try (InputStream in = context.getAssets().open(file)) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && key.equals(parser.getAttributeValue(null, "key"))) {
                    return parser.nextText().trim();
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("cannot read " + file, e);
        }
        return null;
    }
}
