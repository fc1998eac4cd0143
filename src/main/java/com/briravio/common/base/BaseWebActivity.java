/*
 * Shows one web page in an AgentWebX5 view under a TopBar. onCreate sets the layout and calls
 * initView, which finds the bar, loads getUrl() into the web container and sends the bar's back
 * icon through onBackPressed.
 */
package com.briravio.common.base;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.briravio.common.widget.TopBar;
import com.briravio.wmlib.R;
import com.just.agentwebX5.AgentWebX5;

/** One web page under a TopBar; super.initView() reads getUrl(). */
public abstract class BaseWebActivity extends AppCompatActivity {

    protected AgentWebX5 mAgentWebX5;
    protected TopBar topBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_activity_web);
        initView();
    }

    protected void initView() {
        topBar = findViewById(R.id.common_top_bar);
        // getUrl() is called here, inside onCreate, so a subclass must answer from state that
        // already exists at that point, such as its intent.
        mAgentWebX5 = AgentWebX5.with(this)
                .setAgentWebParent(findViewById(R.id.common_web_container), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .createAgentWeb()
                .ready()
                .go(getUrl());
        // Sending the icon through onBackPressed replaces TopBar's default finish, so the icon
        // also steps back through the page history.
        topBar.setLeftClickListener(new TopBar.OnLeftClickListener() {
            @Override
            public void onLeftClick() {
                onBackPressed();
            }
        });
    }

    public abstract String getUrl();

    @Override
    public void onBackPressed() {
        // Back goes back a page first; it leaves the screen from the first page.
        if (mAgentWebX5 != null && mAgentWebX5.back()) return;
        super.onBackPressed();
    }
}
