/*
 * Sets up the app: gives Cache its context and builds SQL and Api. It then registers a receiver
 * for system socket messages and binds SocketService with the websocket host. It also acts as a
 * ViewModelStoreOwner, so view models taken with the application as owner are shared by every
 * activity that asks for them this way.
 */
package com.kx.virgin;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.IBinder;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.kx.common.cache.Cache;
import com.kx.database.SQL;
import com.kx.network.api.Api;
import com.kx.network.socket.SocketService;
import com.kx.network.viewmodels.AccountViewModel;
import com.kx.network.viewmodels.RedPacketViewModel;
import com.kx.network.viewmodels.SystemViewModel;

public class VirginApp extends Application implements ViewModelStoreOwner {
    /**
     * A single store for the process. View models kept here are not tied to any activity's
     * lifecycle.
     */
    public ViewModelStore mViewModelStore = new ViewModelStore();
    public ServiceConnection mConnection;
    public BroadcastReceiver mReceiver;

    @Override
    public void onCreate() {
        super.onCreate();
        Cache.setContext(this);
        SQL.build(this);
        Api.builder(this);

        // System messages (msgType below the room range) are broadcast by SocketService; the
        // app-scoped view models take them, whatever screen is showing.
        registerReceiver(mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                try {
                    // A message that is missing or is not a JSON object throws here. That
                    // exception, and any thrown by the view models, is caught and the message is
                    // dropped.
                    JsonObject message = JsonParser.parseString(intent.getStringExtra("message")).getAsJsonObject();
                    // A new provider over the same store returns the existing instances, so
                    // screens observing those view models see the updates.
                    ViewModelProvider provider = new ViewModelProvider(VirginApp.this);
                    provider.get(SystemViewModel.class).socket(message);
                    provider.get(AccountViewModel.class).socket(message);
                    provider.get(RedPacketViewModel.class).socket(message);
                } catch (Exception e) {
                }
            }
        }, new IntentFilter(getPackageName() + ".Socket.System"), Context.RECEIVER_NOT_EXPORTED);

        // The first bind carries the host and keeps the service for the app's life; the rooms
        // bind it again and get the same binder.
        bindService(new Intent(this, SocketService.class).putExtra("host", Api.getWsHost()), mConnection = new ServiceConnection() {
            // Both callbacks are empty. The connection is kept in mConnection only to hold the
            // binding open.
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        }, BIND_AUTO_CREATE);
    }

    @NonNull
    @Override
    public ViewModelStore getViewModelStore() {
        return mViewModelStore;
    }
}
