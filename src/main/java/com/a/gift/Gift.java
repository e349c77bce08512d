package com.a.gift;

import com.game.protocol.DataReader;

/**
 * 礼品
 */
public final class Gift {
     /**
      * id
      */
     private int id;
     
     /**
      * value
      */
     private int value;
     
     /**
      * name
      */
     private String name;
     
     /**
      * description
      */
     private String description;
    
     
     private int category;
     
     private int typeId;


    
     
/**
 * 
 * Title: 无参构造函数<br>
 * Description: 构造<br>
 */
public Gift() {
    super();
}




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
 * Reads the short form in fixed order: one byte for id, an int for value, then the name string.
 * Changing the order misaligns every later field.
 */
public void readBasic(DataReader reader) {
    id = reader.readByte();
    value = reader.readInt();
    name = reader.readString();
}

/**
 * @param name the name to set
 */
public void setName(String name) {
    this.name = name;
}


/**
 * @return the value
 */
public int getValue() {
    return value;
}



/**
 * @param value the value to set
 */
public void setValue(int value) {
    this.value = value;
}



/**
 * Reads the long form. id is read again and picks the layout of the next field, so it must come
 * first.
 */
public void readDetailed(DataReader reader) {
     id = reader.readByte();
     // With id 10 the description arrives as a string. Any other id sends an int, stored as its
     // decimal text, e.g. 250 becomes "250".
     if (id == 10) {
         description = reader.readString();
     } else {
         description = String.valueOf(reader.readInt());
     }
     category = reader.readByte();
     typeId = reader.readByte();
}




/**
 * @return the category
 */
public int getCategory() {
    return category;
}



/**
 * @param typeId the typeId to set
 */
public void setTypeId(int typeId) {
    this.typeId = typeId;
}


/**
 * @return the typeId
 */
public int getTypeId() {
    return typeId;
}


/**
 * @return the description
 */
public String getDescription() {
    return description;
}


@Override
public String toString() {
    return "Gift [id=" + id + ", value=" + value + ", name=" + name + ", type=" + category
            + ", typeId=" + typeId + "]";
}


     
     
}
