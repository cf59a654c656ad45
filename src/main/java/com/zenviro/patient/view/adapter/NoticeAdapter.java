/*
 * Builds one notice list from three sources: an optional single chat row at the top, then every
 * reservation, then every follow-up reminder. When the chat list is non-empty, position 0 is the
 * chat row and all later positions shift down by one; getItemType, getItem and getView each apply
 * the same offsets. All rows share one layout and one view holder. Each row's color and leading
 * icon come from its read state, and the doctor name is read once from preferences.
 */
package com.zenviro.patient.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenviro.patient.R;
import com.zenviro.patient.domain.NoticeFollowup;
import com.zenviro.patient.domain.NoticeReservation;
import com.zenviro.patient.util.PrefsStore;

import java.util.List;

public class NoticeAdapter extends BaseAdapter {
    private Context context;
    private List<NoticeReservation> reservations;
    private List<NoticeFollowup> followups;
    /**
     * Only the first entry is used, as the time shown on the chat row; any number of entries
     * yields one row.
     */
    private List<String> chatMessages;
    /**
     * 医生名
     */
    private String doctorName;
    /**
     * Read on every bind of the chat row, so a changed read flag shows on the next refresh.
     */
    private PrefsStore prefs;

    /**
     * Row kinds returned by getItemType and switched on in getView.
     */
    private final int TYPE_RESERVATION = 0;
    private final int TYPE_REMINDER = 1;
    private final int TYPE_CHAT = 2;
    
    public NoticeAdapter(Context context, 
            List<NoticeReservation> reservations,
            List<NoticeFollowup> followups, 
            List<String> chatMessages) {
        super();
        this.context = context;
        this.reservations = reservations;
        this.followups = followups;
        
        PrefsStore prefsStore = new PrefsStore(context);
        this.doctorName = prefsStore.get("docrealname", String.class);
        this.chatMessages = chatMessages;
        
        prefs = new PrefsStore(context);
    }
    
    /**
     * Example with one chat entry, two reservations and three follow-ups: position 0 is chat, 1
     * and 2 are reservations, and 3 to 5 are reminders. Without chat entries, positions below the
     * reservation count are reservations and the rest are reminders.
     */
    public int getItemType(int position) {
        if(chatMessages!=null&&chatMessages.size()>0) {
            if(position == 0) {
                return TYPE_CHAT;
            } else if(position > 0 && position <= reservations.size()) {
                return TYPE_RESERVATION;
            } else {
                return TYPE_REMINDER;
            }
        } else {
            if(position > reservations.size()-1) {
                return TYPE_REMINDER;
            } else {
                return TYPE_RESERVATION;
            }
        }
    }
    
    public boolean hasChatMessages() {
        return chatMessages != null && chatMessages.size() > 0 ? true : false;
    }
    
    @Override
    public int getCount() {
        // A non-empty chat list adds exactly one row, e.g. 4 messages, 2 reservations and 3
        // follow-ups give 6. The chat list must be non-null here.
        return Math.min(chatMessages.size(), 1) + reservations.size() + followups.size();
    }

    @Override
    public Object getItem(int position) {
        if(chatMessages != null && chatMessages.size() > 0) {
            if(position == 0) {
                return chatMessages.get(0);
            } else if(position > 0 && position <= reservations.size()) {
                return reservations.get(position - 1);
            } else {
                // Follow-ups start after the chat row and all reservations: position 4 with two
                // reservations gives follow-up index 1.
                return followups.get(position - reservations.size() - 1);
            }
        } else {
            if(position <= reservations.size()-1) {
                return reservations.get(position);
            } else {
                return followups.get(position - reservations.size());
            }
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    
    @Override
    public int getItemViewType(int position) {
        // Every row reports the same view type, since one layout serves all three kinds.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The type is computed from the unshifted position, before the chat offset below is
        // removed.
        int type = getItemType(position);
        NoticeViewHolder holder;
        
        if(convertView == null){
        	convertView = View.inflate(
        			this.context, 
        			R.layout.activity_notice_reserv_item,
        			null);
        	
            holder = new NoticeViewHolder();
            holder.eventText = (TextView) convertView.findViewById(R.id.tv_event);
            holder.timeText = (TextView) convertView.findViewById(R.id.tv_time);
            convertView.setTag(holder);
        }else{
            holder = (NoticeViewHolder) convertView.getTag();
        }
        
		// From here on, position indexes the reservation list directly, and reminders subtract the
		// reservation count. The chat row's position becomes -1 but is not used for lookup.
		if (chatMessages != null && chatMessages.size() > 0) {
			position -= 1;
		}
        switch(type) {
            case TYPE_CHAT:
                String chatTime = chatMessages.get(0);
                holder.eventText.setText(new StringBuilder()
                                                .append(doctorName)
                                                .append("医生回复了您的问题")
                                                .toString());
                // Shows the characters at indexes 5 through 15, so the stored time must be at
                // least 16 characters long.
                holder.timeText.setText(chatTime.substring(5, 16));
                // The read flag picks the gray icon and color; otherwise the chat accent is used.
                // Each drawable gets explicit bounds because setCompoundDrawables draws it at its
                // current bounds.
                boolean chatRead = prefs.get("chat_read", Boolean.class);
                if(chatRead) {
                	holder.eventText.setTextColor(this.context.getResources().getColor(R.color.SECOND_GRAY));
                    Drawable drawableStart = this.context.getResources().getDrawable(R.drawable.ic_notice_msg_gray);
                    drawableStart.setBounds(0, 0, drawableStart.getMinimumWidth(), drawableStart.getMinimumHeight());
                    holder.eventText.setCompoundDrawables(drawableStart, null, null, null);
                } else {
                	holder.eventText.setTextColor(this.context.getResources().getColor(R.color.c_notice_msg));
                    Drawable drawableStart = this.context.getResources().getDrawable(R.drawable.ic_notice_msg);
                    drawableStart.setBounds(0, 0, drawableStart.getMinimumWidth(), drawableStart.getMinimumHeight());
                    holder.eventText.setCompoundDrawables(drawableStart, null, null, null);
                }
                break;
            case TYPE_RESERVATION:
            	// 0 is pending, 1 passed, and 2 or 3 refused.
            	if (reservations.get(position).getBeconfirm() == 0) {
                    holder.eventText.setText("未处理");
                } else if (1 == reservations.get(position).getBeconfirm()) {
                	holder.eventText.setText("您的预约请求已通过");
                } else if (reservations.get(position).getBeconfirm() >= 2) {
                	holder.eventText.setText("您的预约请求被拒绝");
                }
            	
                // A read flag of 1 shows the row in gray; any other value uses the reservation
                // accent color.
                if(1 == reservations.get(position).getRead()) {
                	holder.eventText.setTextColor(this.context.getResources().getColor(R.color.SECOND_GRAY));
                	Drawable drawableStart = this.context.getResources().getDrawable(R.drawable.ic_notice_rev_refuse);
                   drawableStart.setBounds(0, 0, drawableStart.getMinimumWidth(), drawableStart.getMinimumHeight());
                   holder.eventText.setCompoundDrawables(drawableStart, null, null, null);
                } else {
                	holder.eventText.setTextColor(this.context.getResources().getColor(R.color.c_notice_rev));
                	Drawable drawableStart = this.context.getResources().getDrawable(R.drawable.ic_notice_rev_passed);
                    drawableStart.setBounds(0, 0, drawableStart.getMinimumWidth(), drawableStart.getMinimumHeight());
                    holder.eventText.setCompoundDrawables(drawableStart, null, null, null);
                }
                
                String checktime = reservations.get(position).getChecktime();
                
                // The literal text null is treated like an empty time and leaves the time view
                // unset; otherwise indexes 5 through 15 are shown.
                if(!TextUtils.isEmpty(checktime) && !"null".equals(checktime)) {
                    holder.timeText.setText(reservations.get(position).getChecktime().subSequence(5, 16));
                }
                break;
            case TYPE_REMINDER:
                // The reminder index is the shifted position minus the reservation count; with two
                // reservations, shifted position 2 is follow-up 0.
                holder.eventText.setText(
                        new StringBuilder()
                                .append(doctorName)
                                .append("医生提示您")
                                .append(followups.get(position - reservations.size()).getEvent())
                                .toString());
                holder.timeText
                        .setText(followups.get(position - reservations.size()).getRemindertime());
                // Read reminders are gray; unread ones are red.
                if (1 == followups.get(position - reservations.size()).getRead()) {
                	holder.eventText.setTextColor(Color.GRAY);
                	Drawable drawableStart = this.context.getResources().getDrawable(R.drawable.ic_notice_alarm_gray);
                   drawableStart.setBounds(0, 0, drawableStart.getMinimumWidth(), drawableStart.getMinimumHeight());
                   holder.eventText.setCompoundDrawables(drawableStart, null, null, null);
                } else {
                	holder.eventText.setTextColor(Color.RED);
                	Drawable drawableStart = this.context.getResources().getDrawable(R.drawable.ic_notice_alarm_red);
                    drawableStart.setBounds(0, 0, drawableStart.getMinimumWidth(), drawableStart.getMinimumHeight());
                    holder.eventText.setCompoundDrawables(drawableStart, null, null, null);
                }
                break;
        }

        return convertView;
    }
}
