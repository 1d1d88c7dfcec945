// Stand-in for the AMap search SDK's driving path (see Path).
package com.amap.api.services.route;

public class DrivePath extends Path {
}
