/*
 * Observable holder of turn-by-turn navigation text: distance to the next turn, next road,
 * remaining distance and time, and destination. Each setter stores its string and then calls
 * notifyPropertyChanged with its own fixed numeric id, so observers registered for that id are
 * told of the change. The getters return the stored strings unchanged.
 */
package com.quaralix.eludriver.order.bean;

import com.zalnonix.ui.bean.BaseBean;

public class NaviBean extends BaseBean {

    /**
     * All values are kept as display strings; nothing here parses them or enforces a unit.
     */
    String curStepDistance;// 距转弯地距离m
    String nextRoad; // 下一条路
    String pathDistance;// 总共剩余距离
    String pathTime;// 总共剩余时间
    String destination;// 终点

    /**
     * Leaves every field null until a setter or the other constructors fill it.
     */
    public NaviBean() {
    }


    /**
     * Leaves destination null; like the other constructors it assigns fields directly, so no
     * change notification is sent.
     */
    public NaviBean(String curStepDistance, String nextRoad, String pathDistance, String pathTime) {
        this.curStepDistance = curStepDistance;
        this.nextRoad = nextRoad;
        this.pathDistance = pathDistance;
        this.pathTime = pathTime;
    }

    public NaviBean(String curStepDistance, String nextRoad, String pathDistance, String pathTime, String destination) {
        this.curStepDistance = curStepDistance;
        this.nextRoad = nextRoad;
        this.pathDistance = pathDistance;
        this.pathTime = pathTime;
        this.destination = destination;
    }

    public String getCurStepDistance() {
        return curStepDistance;
    }

    public void setCurStepDistance(String curStepDistance) {
        this.curStepDistance = curStepDistance;
        // Every setter in this class sends its own id, so changing one id changes which observers
        // hear about that property.
        notifyPropertyChanged(31);
    }

    public String getNextRoad() {
        return nextRoad;
    }

    public void setNextRoad(String nextRoad) {
        this.nextRoad = nextRoad;
        notifyPropertyChanged(71);
    }

    public String getPathDistance() {
        return pathDistance;
    }

    public void setPathDistance(String pathDistance) {
        this.pathDistance = pathDistance;
        notifyPropertyChanged(90);
    }

    public String getPathTime() {
        return pathTime;
    }

    public void setPathTime(String pathTime) {
        this.pathTime = pathTime;
        notifyPropertyChanged(91);
    }

    public String getDestination() {
        return destination;
    }

    public void setDestination(String destination) {
        this.destination = destination;
        notifyPropertyChanged(32);
    }

    /**
     * Prints all five fields, with null for any that were never set.
     */
    @Override
    public String toString() {
        return "NaviBean{" +
                "curStepDistance='" + curStepDistance + '\'' +
                ", nextRoad='" + nextRoad + '\'' +
                ", pathDistance='" + pathDistance + '\'' +
                ", pathTime='" + pathTime + '\'' +
                ", destination='" + destination + '\'' +
                '}';
    }
}
