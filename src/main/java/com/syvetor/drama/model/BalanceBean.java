package com.syvetor.drama.model;

/**
 * The user's balance as the balance request answers it.
 */
public class BalanceBean {
    public Data data;

    public static class Data {
        public String showBalance;
        public double withdrawMinMoney;
    }
}
