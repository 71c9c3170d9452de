/*
 * Connects to a Custom Tabs browser service through Android service binding and wraps the service
 * binder it gets back. bindCustomTabsService starts the bind. connectAndInitialize uses it for a
 * one-shot connection that warms the browser up and then unbinds. A client keeps the service and
 * its component name and passes both, plus a new callback binder, to each CustomTabsSession it
 * opens.
 */
package app.customtabs;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;

import android.support.customtabs.ICustomTabsCallback;
import android.support.customtabs.ICustomTabsService;

public class CustomTabsClient {
	private final ICustomTabsService service;
	private final ComponentName componentName;

	/**
	 * Package-private, so instances are only created inside this package; both values are handed
	 * on to every session this client opens.
	 */
	CustomTabsClient(ICustomTabsService service, ComponentName componentName)
	{
		this.service = service;
		this.componentName = componentName;
	}

	public static boolean bindCustomTabsService(Context context, String packageName, CustomTabsServiceConnection connection)
	{
		Intent intent = new Intent("android.support.customtabs.action.CustomTabsService");
		// With a null or empty package name no package is set, so the intent stays implicit and
		// the system picks whichever service handles the action.
		if (!TextUtils.isEmpty(packageName))
			intent.setPackage(packageName);
		// BIND_AUTO_CREATE starts the service if it is not running, and BIND_WAIVE_PRIORITY keeps
		// the bound service from taking on this app's process priority; the result is whatever
		// bindService reports.
		return context.bindService(intent, connection, Context.BIND_AUTO_CREATE | Context.BIND_WAIVE_PRIORITY);
	}

	public static boolean connectAndInitialize(Context context, String packageName)
	{
		// Only null is rejected; an empty name passes through and binds by action alone.
		if (packageName == null)
			return false;
		final Context applicationContext = context.getApplicationContext();
		CustomTabsServiceConnection connection = new CustomTabsServiceConnection() {

			@Override
			public final void onCustomTabsServiceConnected(ComponentName componentName, CustomTabsClient customTabsClient)
			{
				// Warms up with no flags and unbinds at once, so the connection lasts for this one
				// call and the warmup result is dropped.
				customTabsClient.warmup(0L);
				applicationContext.unbindService(this);
			}

			@Override
			public final void onServiceDisconnected(ComponentName componentName) 
			{
			}
		};
		try {
			return bindCustomTabsService(applicationContext, packageName, connection);
		} catch (SecurityException e) {
			return false;
		}
	}

	public CustomTabsSession newSession(CustomTabsCallback callback)
	{
		        final ICustomTabsCallback.Stub binderImpl = new ICustomTabsCallback.Stub() {
				private Handler handler = new Handler(Looper.getMainLooper());

				@Override
				public void extraCallback(String callbackName, Bundle args)
				{

				}

				@Override
				public void onNavigationEvent(int navigationEvent, Bundle extras)
				{

				}

				@Override
				public void onMessageChannelReady(Bundle extras)
				{

				}

				@Override
				public void onRelationshipValidationResult(int relation, Uri requestedOrigin, boolean result, Bundle extras)
				{

				}

				@Override
				public void onPostMessage(String message, Bundle extras)
				{

				}
			};
		try {
			// The stub's binder is registered as the session's identity; a false reply or a
			// RemoteException gives null instead of a session.
			if (!service.newSession(binderImpl))
				return null;
		} catch (RemoteException e) {
			return null;
		}
		return new CustomTabsSession(service, binderImpl, componentName);
	}

	public boolean warmup(long flags)
	{
		try {
			// A RemoteException is turned into false, so false means either a refusal or a broken
			// connection.
			return service.warmup(flags);
		} catch (RemoteException e) {
			return false;
		}
	}
}
