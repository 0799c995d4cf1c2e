package cn.valleria.member.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import cn.valleria.kkcore.api.DeviceManager;
import cn.valleria.kkcore.api.NetResponse;
import cn.valleria.kkcore.app.KKBaseApplication;

import com.app.core.util.BeanMapper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds the member as the server last reported it (kept in a private preferences file) and
 * syncs it through MemberApi. The member has pro service only while it has a paid period that has
 * not ended.
 */
public class ProMemberHandler {

    private static final String PREFS_NAME = "kk_pro_member";
    private static final String KEY_EXPIRED_TIME = "expiredTime";
    private static final String KEY_TRANSFER_COUNT = "transferCount";

    private final Context context;
    private final SharedPreferences prefs;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<MemberListener> listeners = new ArrayList<>();
    private ProMemberHandlerListener listener;
    private ProMember member;
    private MemberApi memberApi;

    /**
     * Told whenever a sync brings a member from the server.
     */
    public interface ProMemberHandlerListener {
        void didMemberUpdated(ProMember member);
    }

    /**
     * Follows each sync; called on the main thread.
     */
    public interface MemberListener {
        void onSyncStart();

        void onSyncResult(boolean result, ProMember member);

        void onSyncFailed();
    }

    private ProMemberHandler(Context context) {
        this.context = context;
        this.prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        this.member = loadMember();
    }

    public static ProMemberHandler createHandler(Context context) {
        return new ProMemberHandler(context.getApplicationContext());
    }

    public void setListener(ProMemberHandlerListener listener) {
        this.listener = listener;
    }

    public void addListener(MemberListener listener) {
        listeners.add(listener);
    }

    public void removeListener(MemberListener listener) {
        listeners.remove(listener);
    }

    public ProMember getMember() {
        return member;
    }

    /**
     * True when the member has a paid period (an expiry time from the server).
     */
    public boolean isPurchased() {
        return member.getExpiredTime() != null;
    }

    /**
     * True when there is no paid period or it has ended by the server's clock (the device clock
     * corrected by the offset from the last device report), so setting the device date back does
     * not bring an ended period back.
     */
    public boolean isMemberExpired() {
        Date expiredTime = member.getExpiredTime();
        return expiredTime == null || expiredTime.getTime() <= serverNow();
    }

    private long serverNow() {
        return System.currentTimeMillis() + deviceManager().getServerTimeOffset();
    }

    private DeviceManager deviceManager() {
        return (DeviceManager) ((KKBaseApplication) context).getServiceCenter().getService("SERVICE_KEY_VALLERIA");
    }

    public boolean hasProService() {
        return isPurchased() && !isMemberExpired();
    }

    /**
     * Syncs the member from the server after delayMs, on the main thread.
     */
    public void scheduleSync(long delayMs) {
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                sync();
            }
        }, delayMs);
    }

    private void sync() {
        for (MemberListener l : new ArrayList<>(listeners)) {
            l.onSyncStart();
        }
        DeviceManager deviceManager = deviceManager();
        if (memberApi == null) {
            memberApi = deviceManager.getRetrofit().create(MemberApi.class);
        }
        Map<String, String> params;
        try {
            params = BeanMapper.toMap(deviceManager.getDevice());
        } catch (IllegalAccessException e) {
            notifyFailed();
            return;
        }
        memberApi.syncMember(params).enqueue(new Callback<NetResponse<ProMember>>() {
            @Override
            public void onResponse(Call<NetResponse<ProMember>> call, Response<NetResponse<ProMember>> response) {
                NetResponse<ProMember> ret = response.body();
                boolean result = ret != null && ret.getCode() == 200 && ret.getData() != null;
                if (result) {
                    saveMember(ret.getData());
                    member = loadMember();
                    if (listener != null) {
                        listener.didMemberUpdated(member);
                    }
                }
                for (MemberListener l : new ArrayList<>(listeners)) {
                    l.onSyncResult(result, member);
                }
            }

            @Override
            public void onFailure(Call<NetResponse<ProMember>> call, Throwable t) {
                notifyFailed();
            }
        });
    }

    private void notifyFailed() {
        for (MemberListener l : new ArrayList<>(listeners)) {
            l.onSyncFailed();
        }
    }

    private ProMember loadMember() {
        ProMember cached = new ProMember();
        if (prefs.contains(KEY_EXPIRED_TIME)) {
            cached.setExpiredTime(new Date(prefs.getLong(KEY_EXPIRED_TIME, 0L)));
        }
        cached.setTransferCount(prefs.getInt(KEY_TRANSFER_COUNT, 0));
        return cached;
    }

    private void saveMember(ProMember synced) {
        SharedPreferences.Editor editor = prefs.edit();
        if (synced.getExpiredTime() != null) {
            editor.putLong(KEY_EXPIRED_TIME, synced.getExpiredTime().getTime());
        } else {
            editor.remove(KEY_EXPIRED_TIME);
        }
        editor.putInt(KEY_TRANSFER_COUNT, synced.getTransferCount() != null ? synced.getTransferCount() : 0);
        editor.commit();
    }
}
