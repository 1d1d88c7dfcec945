// Stand-in for the AMap search SDK's WalkRouteResult: only a type in RouteSearch.OnRouteSearchListener; this
// stand-in plans drive routes only and never sends one.
package com.amap.api.services.route;

public class WalkRouteResult {
}
