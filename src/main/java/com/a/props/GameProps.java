package com.a.props;

import com.game.protocol.DataReader;
import com.game.model.skill.Skill;

/**
 * 道具
 */
public final class GameProps {
   
   private int id;
   private int skillType;
   private Skill skill;
   private String name;
   private String describe;
   private int price;

   
  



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
	 * Wire order is: int id, short skillType, name and describe strings, then a short price. Both
	 * shorts are widened to int.
	 */
	public void readFrom(DataReader dataReader) {

		this.id = dataReader.readInt();
		this.skillType = dataReader.readShort();
		this.name = dataReader.readString();
		this.describe = dataReader.readString();
		this.price = dataReader.readShort();
		
	}

	/**
	 * @param name the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @param describe the describe to set
	 */
	public void setDescribe(String describe) {
		this.describe = describe;
	}

	/**
	 * @param price the price to set
	 */
	public void setPrice(int price) {
		this.price = price;
	}

	
	/**
	 * @return the skillType
	 */
	public int getSkillType() {
		return skillType;
	}

	/**
	 * @param skillType the skillType to set
	 */
	public void setSkillType(int skillType) {
		this.skillType = skillType;
	}

	/**
	 * @return the describe
	 */
	public String getDescribe() {
		return describe;
	}

	/**
	 * @return the price
	 */
	public int getPrice() {
		return price;
	}

	@Override
	public String toString() {
		return "GameProps [id=" + id + ", skillType=" + skillType + ", skill="
				+ skill + ", name=" + name + ", describe=" + describe
				+ ", price=" + price + "]";
	}
   
   
}
