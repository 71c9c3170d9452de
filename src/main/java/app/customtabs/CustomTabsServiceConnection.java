package app.customtabs;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import android.support.customtabs.ICustomTabsService;

/**
 * Binds a Custom Tabs service: wraps the connected binder as an ICustomTabsService and hands the
 * caller a CustomTabsClient for it. onServiceDisconnected is left to the caller.
 */
public abstract class CustomTabsServiceConnection implements ServiceConnection {

	public abstract void onCustomTabsServiceConnected(ComponentName name, CustomTabsClient client);

	@Override
	public final void onServiceConnected(ComponentName name, IBinder service)
	{
		onCustomTabsServiceConnected(name, new CustomTabsClient(ICustomTabsService.Stub.asInterface(service), name));
	}
}
