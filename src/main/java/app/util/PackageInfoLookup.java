package app.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Looks up {@link PackageInfo} objects for installed applications.
 */
public final class PackageInfoLookup
{
  /**
   * Held for the lifetime of this object, so passing an Activity keeps it from being collected; an
   * application context avoids that.
   */
  public final Context context;

  public PackageInfoLookup(Context context)
  {
    this.context = context;
  }

  /**
   * Looks up the package for the specified flags.
   *
   * @param packageName Package to lookup
   * @param flags Flags to query.
   * @return Package
   * @throws PackageManager.NameNotFoundException Package not found.
   */
  public PackageInfo getPackageInfo(String packageName, int flags) throws PackageManager.NameNotFoundException
  {
    // Throws NameNotFoundException when no installed package has this name.
    return context.getPackageManager().getPackageInfo(packageName, flags);

  }
}
