// Stand-in for the AMap navi SDK's AMapModelCross: only a type in AMapNaviListener; this stand-in never sends one.
package com.amap.api.navi.model;

public class AMapModelCross {
}
