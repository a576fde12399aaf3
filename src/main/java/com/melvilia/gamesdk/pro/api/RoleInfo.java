/*
 * Snapshot of a player's role that the game fills in and passes to uploadRoleInfo: identity,
 * server, levels, currency, balance and timestamps. UnionManager gives the same instance to the
 * adapter and also posts it to the server. The inner EventType class holds the string constants
 * for the event field.
 */
package com.melvilia.gamesdk.pro.api;

public class RoleInfo {
    /**
     * No unit is set here; the value is stored and returned as given.
     */
    private long timestamp;
    /**
     * The EventType constants below give the names for this field.
     */
    private String eventType;
    private String dataType;
    private String roleName;
    private String roleId;
    private String serverId;
    private String serverName;
    private int roleLevel;
    private int vipLevel;
    /**
     * An int here, while PayOrder.power is a long, so copying a PayOrder's power into this field
     * needs a narrowing cast.
     */
    private int power;
    private int vipExp;//vip经验
    private int gold;//金币


    private String currency;// 货币
    private int balance;// 余额
    private String extraInfo;
    private int turn;

    /**
     * A long numeric time. createTime, further down, is kept separately as a string.
     */
    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getCurrency() {
        return currency;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public int getRoleLevel() {
        return roleLevel;
    }

    public int getVipExp() {
        return vipExp;
    }

    public String getRoleId() {
        return roleId;
    }

    public int getPower() {
        return power;
    }

    public String getServerName() {
        return serverName;
    }

    public String getServerId() {
        return serverId;
    }

    public int getBalance() {
        return balance;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    public int getGold() {
        return gold;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public void setRoleLevel(int roleLevel) {
        this.roleLevel = roleLevel;
    }

    public String getEventType() {
        return eventType;
    }

    public void setVipExp(int vipExp) {
        this.vipExp = vipExp;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setPower(int power) {
        this.power = power;
    }

    public String getDataType() {
        return dataType;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    /**
     * The parameter name differs, but the value is stored as balance and returned by getBalance.
     */
    public void setBalance(int roleMoney) {
        this.balance = roleMoney;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public int getTurn() {
        return turn;
    }

    public void setTurn(int turn) {
        this.turn = turn;
    }

    /**
     * A non-static inner class, but its fields are compile-time constants, so
     * RoleInfo.EventType.ENTER_SERVER can be read without any RoleInfo instance.
     */
    public class EventType {
        public static final String ENTER_SERVER = "enterServer";
        public static final String LEVEL_UP = "levelUp";
        public static final String CREATE_ROLE = "createRole";
        public static final String EXIT_SERVER = "exitServer";
    }
    /**
     * A string, unlike the numeric timestamp, so its format is whatever the caller supplies.
     */
    private String createTime;
    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
    public String getCreateTime() {
        return createTime;
    }
}
