/*
 * Holds one order of the user: cover, name, order number, creation time, payment status and total
 * price.
 */
package com.norrolio.l4_bottom_tab.model.bean;

/**
 * One order of the user.
 */
public class OrderItem {
    private String id;
    private String coverImg;
    private String name;
    private String order_code;//订单号
    private String createtime;
    /**
     * Any status other than 0 or 1 matches neither label.
     */
    private int status;//0 待付款, 1 已完成
    /**
     * The total is stored as a double, so amounts such as 0.1 are not exact and are best rounded
     * when shown.
     */
    private double total;//总价

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOrder_code() {
        return order_code;
    }

    public void setOrder_code(String order_code) {
        this.order_code = order_code;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public double getTotal() {
        return total;
    }

    public void setTotal(double total) {
        this.total = total;
    }
}
