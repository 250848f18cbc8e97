/*
 * Supplies a PermissionRequester to callers through a single getter.
 */
package app.main.viewmodel

import com.telriro.permissions.PermissionRequester

interface PermissionRequesterProvider {

    fun getPermissionRequester(): PermissionRequester

}
