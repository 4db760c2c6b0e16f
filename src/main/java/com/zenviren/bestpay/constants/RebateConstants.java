package com.zenviren.bestpay.constants;

/**
 * Gift tiers for the rebate rate: each array is {tier, least gift sum of the tier}. A tier's rate
 * holds from its least gift sum up to the next tier's.
 */
public interface RebateConstants {
    /*
     * 村花
     * */
    public static final int[] Village_Flower = {0, 0};
    /*
     * 班花
     * */
    public static final int[] Class_Flower = {1, 100};
    /*
     * 校花
     * */
    public static final int[] Campus_Belle = {2, 500};
    /*
     * 省花
     * */
    public static final int[] Provincial_flower = {3, 1000};
    /*
     * 国色天香
     * */
    public static final int[] National_beauty_and_heavenly_fragrance = {4, 5000};
}
