// Stand-in for the AMap navi SDK's AMapNaviLocation: only a type in AMapNaviListener; this stand-in never sends one.
package com.amap.api.navi.model;

public class AMapNaviLocation {
}
