/*
 * Holds read-only header figures: a visitor total, a score and a ratio as text, the weather with
 * low and high temperatures as strings, and an office entry. The office entry holds an area and a
 * favourite flag.
 */
package com.lanlavel.dpsmart.bean;

import com.lanlavel.dpsmart.entity.AreaBean;

public class HeadInfo {
    private int totalNum;
    private String score;
    private String ratio;
    private String weather;
    private String lowTemperature;
    private String highTemperature;
    private Office office;

    public int getTotalNum() {
        return totalNum;
    }

    public String getScore() {
        return score;
    }

    public String getRatio() {
        return ratio;
    }

    public String getWeather() {
        return weather;
    }

    public String getLowTemperature() {
        return lowTemperature;
    }

    public String getHighTemperature() {
        return highTemperature;
    }

    public Office getOffice() {
        return office;
    }

    /**
     * A static nested class, so an Office can be created without a HeadInfo instance. getOffice
     * returns null when the data had none.
     */
    public static class Office {
        private boolean favorite;
        private AreaBean area;

        public boolean isFavorite() {
            return favorite;
        }

        public AreaBean getArea() {
            return area;
        }
    }
}
