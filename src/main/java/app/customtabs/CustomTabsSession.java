/*
 * Holds one browser session: the service, the callback binder that identifies the session to it,
 * and the component name. mayLaunchUrl sends that callback with every hint so the service can tell
 * which session it belongs to, and a RemoteException becomes false.
 */
package app.customtabs;

import android.content.ComponentName;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import java.util.List;

import android.support.customtabs.ICustomTabsCallback;
import android.support.customtabs.ICustomTabsService;

public final class CustomTabsSession {
	private final ICustomTabsService service;
	private final ICustomTabsCallback callback;
	private final ComponentName componentName;

	CustomTabsSession(ICustomTabsService service, ICustomTabsCallback callback, ComponentName componentName)
	{
		this.service = service;
		this.callback = callback;
		this.componentName = componentName;
	}

	IBinder getBinder()
	{
		return callback.asBinder();
	}

	ComponentName getComponentName()
	{
		return componentName;
	}

	public boolean mayLaunchUrl(Uri url, Bundle extras, List<Bundle> otherLikelyBundles)
	{
		try {
			return service.mayLaunchUrl(callback, url, extras, otherLikelyBundles);
		} catch (RemoteException e) {
			return false;
		}
	}
}
