package com.a.racer;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds one user racer's id, car, racer, rank and skill list.
 */
public final class RacerInfo {
    
    private int id; //用户车手id
    private int carId;
    private int racerId; 
    private int rank;
    /**
     * Starts as an empty list, so getSkills returns non-null until setSkills is given null.
     */
    private List skills = new ArrayList();
    /**
     * @return the id
     */
    public int getId() {
        return id;
    }
    /**
     * @param id the id to set
     */
    public void setId(int id) {
        this.id = id;
    }
    /**
     * @param skills the skills to set
     */
    public void setSkills(List skills) {
        // Stores the given list itself. getSkills hands back that same list, so changes made
        // through either reference are shared.
        this.skills = skills;
    }
    /**
     * @return the carId
     */
    public int getCarId() {
        return carId;
    }
    /**
     * @param carId the carId to set
     */
    public void setCarId(int carId) {
        this.carId = carId;
    }
    /**
     * @return the racerId
     */
    public int getRacerId() {
        return racerId;
    }
    /**
     * @param racerId the racerId to set
     */
    public void setRacerId(int racerId) {
        this.racerId = racerId;
    }
    /**
     * @return the skills
     */
    public List getSkills() {
        return skills;
    }
    /**
     * @param rank the rank to set
     */
    public void setRank(int rank) {
        this.rank = rank;
    }
    /**
     * @return the rank
     */
    public int getRank() {
        return rank;
    }

}
