/*
 * Shows the message centre: on view creation it initializes DeviceManager with the current user
 * id, reads the alert and event counts from it, and shows each count badge only when its count is
 * positive. Clicks open the contacts screen with type 0, the alert message screen or the event
 * message screen. The counts are read once in initView, and onResume does nothing, so the badges
 * are not refreshed when the user returns to this screen.
 */
package com.lanlavel.dpsmart.fragment;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.net.ConnectionManager;
import com.lanlavel.dpsmart.net.DeviceManager;
import com.lanlavel.dpsmart.ui.AlertMessActivity;
import com.lanlavel.dpsmart.ui.ContactsActivity;
import com.lanlavel.dpsmart.ui.EventMessActivity;

/**
 * 消息中心
 * A simple {@link Fragment} subclass.
 */
public class MessageFragment extends Fragment implements View.OnClickListener{

    private View messageLayout;
    private DeviceManager dm;
    private Context mContext;

    private TextView tv_message_man;
    private RelativeLayout rel_event_message;
    private RelativeLayout rel_alert_message;
    private Button btn_alert_mess_number;
    private Button btn_event_mess_number;

    /**
     * Shared by the alert and event clicks; setClass replaces the target class each time before it
     * is started.
     */
    Intent intent = new Intent();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        messageLayout =inflater.inflate(R.layout.fragment_message,container,false);
        mContext = getActivity();
        dm = DeviceManager.getInstance();
        // Must run before initView, which reads the message counts from dm.
        dm.init(mContext, ConnectionManager.getInstance().getUserId());

        initView();

        return messageLayout;
    }

    private void initView() {

        tv_message_man = messageLayout.findViewById(R.id.tv_message_man);
        rel_event_message = messageLayout.findViewById(R.id.rel_event_message);
        rel_alert_message = messageLayout.findViewById(R.id.rel_alert_message);
        btn_alert_mess_number = messageLayout.findViewById(R.id.btn_alert_mess_number);
        btn_event_mess_number = messageLayout.findViewById(R.id.btn_event_mess_number);

        rel_alert_message.setOnClickListener(this);
        rel_event_message.setOnClickListener(this);
        tv_message_man.setOnClickListener(this);


        int alertNums = dm.getMesNum();
        int eventNums = dm.getEventNum();

        // A count of 0 or less hides the badge; a count of 3 shows it with the text "3".
        if (alertNums > 0) {
            btn_alert_mess_number.setVisibility(View.VISIBLE);
            btn_alert_mess_number.setText(alertNums + "");
        } else {
            btn_alert_mess_number.setVisibility(View.GONE);
        }

        if (eventNums > 0) {
            btn_event_mess_number.setVisibility(View.VISIBLE);
            btn_event_mess_number.setText(eventNums + "");
        } else {
            btn_event_mess_number.setVisibility(View.GONE);
        }

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_message_man:
                // This local Intent hides the field of the same name, so the "type" extra is not
                // left on the shared intent used for the other two screens.
                Intent intent = new Intent();
                intent.setClass(getActivity(), ContactsActivity.class);
                intent.putExtra("type",0);
                startActivity(intent);
                break;
            case R.id.rel_alert_message:
                this.intent.setClass(mContext, AlertMessActivity.class);
                startActivity(this.intent);
                break;
            case R.id.rel_event_message:
                this.intent.setClass(mContext, EventMessActivity.class);
                startActivity(this.intent);
                break;
            default:
                break;
        }
    }
}
