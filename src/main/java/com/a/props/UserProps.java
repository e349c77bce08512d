package com.a.props;

import com.game.message.config.GameConfig;
import com.game.protocol.DataReader;
import java.util.Date;

/**
 * 用户道具模型
 */
public final class UserProps {
    
   
    private int userId;
    private int propsId;
    private int num; //持有数量
    private Date endDate;//过期时间
    private GameProps gameProps; //参照 GameProps
    private int level;
    private int effectValue;
    private String effectText;
    private boolean expired=false;//默认没有过期
    private boolean maxLevel;
    
    /**
     * @return the propsId
     */
    public int getPropsId() {
        return propsId;
    }




    /**
     * @param propsId the propsId to set
     */
    public void setPropsId(int propsId) {
        this.propsId = propsId;
    }


/**
 * @param dataReader
 */
public void readFrom(DataReader dataReader) {

	// propsId (int) and then num (int) are read in that order. num ends up as exactly the value
	// the stream sends.
	this.propsId = dataReader.readInt();
	if(this.num<0){
		this.num=0;
	}
	this.num = dataReader.readInt();

}

    
    /**
     * @param expired the expired to set
     */
    public void setExpired(boolean expired) {
        this.expired = expired;
    }



    /**
     * @return the num
     */
    public int getNum() {
        return num;
    }



    /**
     * @param num the num to set
     */
    public void setNum(int num) {
        this.num = num;
    }




	/**
	 * @return the level
	 */
	public int getLevel() {
		return level;
	}




	/**
	 * @param level the level to set
	 */
	public void setLevel(int level) {
		this.level = level;
	}




	/**
	 * @return the effectValue
	 */
	public int getEffectValue() {
		return effectValue;
	}




	/**
	 * @return the expired
	 */
	public boolean isExpired() {
		
	    return expired;
	}

    /**
     * @return the effectText
     */
    public String getEffectText() {
        return effectText;
    }


    /**
     * An effect table is indexed by level + 1 below level 15 and by 15 from there on. So level 0
     * uses entry 1, level 14 uses 15, and level 20 also uses 15. A table therefore needs at least
     * 16 entries. A null table leaves the previous effectValue.
     */
    public void refreshEffect() {
        int[] effectValues = GameConfig.effectValues(this.propsId);
        if(effectValues!=null){
            if(level<15){       
                this.effectValue=effectValues[level+1];
            }
            else{
                this.effectValue=effectValues[15];
            }
        }
        // Texts follow the same indexing as the values. A null array leaves effectText as it was.
        String[] strs=GameConfig.effectTexts(this.propsId);
        if(strs!=null){
            if(level<15){
                this.effectText=strs[level+1];
            }else{
                this.effectText=strs[15];
            }
        }
    }

    public boolean isMaxLevel() {
        return maxLevel;
    }
    public void setMaxLevel(boolean maxLevel) {
        this.maxLevel = maxLevel;
    }
    @Override
    public String toString() {
        return "UserProps [userId=" + userId + ", propsId=" + propsId
                + ", num=" + num + ", endDate=" + endDate + ", gameProps="
                + gameProps + "]";
    }


    
}
