/*
 * Groups five lists of Chain entries under chain, week, chalastWeekin, year and lastYear, each
 * with its own getter and setter. Nothing ties the lists together: they can differ in length or be
 * null independently, and each getter returns the stored list itself, so edits through it affect
 * this object.
 */
package com.lanlavel.dpsmart.bean;

import java.util.ArrayList;

public class PassengerChainAnalyze {

    private ArrayList<Chain> chain;
    private ArrayList<Chain> week;
    private ArrayList<Chain> chalastWeekin;
    private ArrayList<Chain> year;
    private ArrayList<Chain> lastYear;

    public ArrayList<Chain> getChain() {
        return chain;
    }

    public void setChain(ArrayList<Chain> chain) {
        this.chain = chain;
    }

    public ArrayList<Chain> getWeek() {
        return week;
    }

    public void setWeek(ArrayList<Chain> week) {
        this.week = week;
    }

    public ArrayList<Chain> getChalastWeekin() {
        return chalastWeekin;
    }

    public void setChalastWeekin(ArrayList<Chain> chalastWeekin) {
        this.chalastWeekin = chalastWeekin;
    }

    public ArrayList<Chain> getYear() {
        return year;
    }

    public void setYear(ArrayList<Chain> year) {
        this.year = year;
    }

    public ArrayList<Chain> getLastYear() {
        return lastYear;
    }

    public void setLastYear(ArrayList<Chain> lastYear) {
        this.lastYear = lastYear;
    }
}
