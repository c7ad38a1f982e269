/*
 * Shows a pushed Message as a popup with its title, a banner image and a play button. Callers
 * build the start Intent with generateIntent, which stores the message as a JSON string extra.
 * Both onCreate and onNewIntent parse that extra through initData, so a later intent replaces what
 * is shown. The play button opens the deeplink only when something on the device can handle it.
 */
package com.velvemex.autobots.module.push.show.pop;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSON;
import app.base.util.CollectionUtils;
import com.bumptech.glide.Glide;

import com.velvemex.autobots.databinding.PopActivityBinding;
import com.velvemex.autobots.module.push.pull.Message;

public class PopActivity extends AppCompatActivity {
    public static final String EXTRA_KEY = "msgKey";
    public PopActivityBinding mViewBinding;


    public static Intent generateIntent(@NonNull Context context, @NonNull Message message) {
        Intent intent = new Intent(context, PopActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets this start from a non-activity context such as a service or
        // receiver.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The message is sent as JSON text under EXTRA_KEY; initData parses it back.
        intent.putExtra(EXTRA_KEY, JSON.toJSONString(message));
        return intent;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mViewBinding = PopActivityBinding.inflate(getLayoutInflater());
        setContentView(mViewBinding.getRoot());

        mViewBinding.popClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initData(getIntent());

    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Uses the new intent directly, since getIntent() still returns the original one.
        initData(intent);
    }

    private void initData(Intent intent) {
        String jsonMessage = intent.getStringExtra(EXTRA_KEY);
        // A missing or empty extra leaves the current title, image and button as they are.
        if (!TextUtils.isEmpty(jsonMessage)) {
            final Message message = JSON.parseObject(jsonMessage, Message.class);
            mViewBinding.popTitle.setText(message.title);
            Glide.with(this)
                    .load(message.bigImage)
                    .into(mViewBinding.popBanner);

            // Clears the previous message's handler, so a new message whose link cannot be handled
            // does not open the old link.
            mViewBinding.popPlay.setOnClickListener(null);
            // Only make the play button open the link when something can handle it
            if (CollectionUtils.canHandleLink(this, message.deeplink)) {
                mViewBinding.popPlay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The message is final, so each handler opens the link of the message it
                        // was built for.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(message.deeplink)));
                    }
                });
            }
        }
    }
}
