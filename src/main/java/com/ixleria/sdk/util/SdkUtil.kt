package com.ixleria.sdk.util

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager

internal object SdkUtil {
    /**
     * Check if the application provides a particular permission
     *
     * @param context the context
     * @param permission the requested permission
     * @return true if the app has the permission, false otherwise
     */
    @Suppress("unused")
    fun hasPermission(context: Context, permission: String): Boolean {
        try {
            // Without GET_PERMISSIONS, requestedPermissions is not filled in.
            val info: PackageInfo = context.packageManager.getPackageInfo(
                context.packageName, PackageManager.GET_PERMISSIONS
            )

            // Null when the manifest declares no permissions; this checks declared permissions,
            // not granted ones.
            if (info.requestedPermissions != null) {
                for (perm in info.requestedPermissions!!) {
                    if (perm == permission) {
                        return true
                    }
                }
            }
        } catch (e: Exception) {
            // Any failure is logged and reported as false.
            SdkLogger.error("SdkUtil.hasPermission", "Error on getting permission", e)
        }

        return false
    }
}
