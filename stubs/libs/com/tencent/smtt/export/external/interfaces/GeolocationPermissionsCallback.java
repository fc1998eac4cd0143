// Stand-in for the Tencent X5 SDK's GeolocationPermissionsCallback: the page's geolocation request is answered through it.
package com.tencent.smtt.export.external.interfaces;

public interface GeolocationPermissionsCallback {
    void invoke(String origin, boolean allow, boolean retain);
}
