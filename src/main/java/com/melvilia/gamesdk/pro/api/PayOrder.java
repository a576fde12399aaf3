/*
 * Serializable description of a purchase that the game builds and passes to pay. UnionManager
 * posts it to the server and then overwrites gameOrderId and amount with the server's order_id and
 * order_amount. It then hands this same instance to the adapter, so the caller's object is changed
 * in place.
 */
package com.melvilia.gamesdk.pro.api;

import java.io.Serializable;

public class PayOrder implements Serializable {

    /**
     * A fixed serialVersionUID keeps serialized instances readable as long as the field layout
     * stays compatible. Changing the number makes earlier serialized forms fail to deserialize.
     */
    private static final long serialVersionUID = 211459722873093888L;
    private String roleId;            //游戏角色id
    private String roleName;          //游戏角色名称
    private String productId;         //商品id
    private String productIntro;      //商品描述
    private String zoneId;            //区服id
    private String zoneName;          //区服名称
    private int vipLevel;           //vip等级
    private int roleLevel;          //游戏角色等级
    /**
     * In UnionManager.pay the server's order_amount replaces this value. It is read with optInt,
     * so a missing field gives 0, widened to long here.
     */
    private long amount;              //支付金额
    private long power;               //游戏角色战力
    private int turn;
    /**
     * Filled from the server's order_id in UnionManager.pay. optString gives an empty string when
     * that key is absent.
     */
    private String gameOrderId;       //游戏订单号
    private String extra;             //透传参数


    /**
     * After a successful server call, this returns the server's amount, not the value the game
     * set.
     */
    public long getAmount() {
        return amount;
    }

    /**
     * The game may set this, but UnionManager.pay overwrites it before the adapter call.
     */
    public void setGameOrderId(String gameOrderId) {
        this.gameOrderId = gameOrderId;
    }

    public String getGameOrderId() {
        return gameOrderId;
    }


    public void setProductIntro(String productIntro) {
        this.productIntro = productIntro;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setZoneName(String zoneName) {
        this.zoneName = zoneName;
    }

    public String getRoleName() {
        return roleName;
    }

    public int getTurn() {
        return turn;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public String getZoneId() {
        return zoneId;
    }

    public String getZoneName() {
        return zoneName;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    /**
     * Takes a long, whereas RoleInfo.setPower takes an int.
     */
    public void setPower(long power) {
        this.power = power;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public long getPower() {
        return power;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductIntro() {
        return productIntro;
    }

    public void setZoneId(String zoneId) {
        this.zoneId = zoneId;
    }

    public int getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(int roleLevel) {
        this.roleLevel = roleLevel;
    }

    public void setTurn(int turn) {
        this.turn = turn;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getExtra() {
        return extra;
    }
}
