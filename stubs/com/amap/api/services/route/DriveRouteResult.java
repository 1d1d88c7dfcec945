// Stand-in for the AMap search SDK's driving route result: the query's start and end and the paths
// (one, or none when the query could not be planned).
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.List;

public class DriveRouteResult {

    private final RouteSearch.DriveRouteQuery driveQuery;
    private final List<DrivePath> paths;

    DriveRouteResult(RouteSearch.DriveRouteQuery driveQuery, List<DrivePath> paths) {
        this.driveQuery = driveQuery;
        this.paths = paths;
    }

    public RouteSearch.DriveRouteQuery getDriveQuery() {
        return driveQuery;
    }

    public LatLonPoint getStartPos() {
        return driveQuery != null && driveQuery.getFromAndTo() != null ? driveQuery.getFromAndTo().getFrom() : null;
    }

    public LatLonPoint getTargetPos() {
        return driveQuery != null && driveQuery.getFromAndTo() != null ? driveQuery.getFromAndTo().getTo() : null;
    }

    public List<DrivePath> getPaths() {
        return paths;
    }
}
