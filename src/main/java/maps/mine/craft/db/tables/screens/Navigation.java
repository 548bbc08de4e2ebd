/*
 * Holds one navigation setup as an ORMLite row: whether it is on, its background type and value,
 * its type, its default page and its logo. It has no logic beyond field access. Because no
 * constructor is declared, Java provides the empty one that ORMLite uses to build rows. Every
 * string field starts as "" and enabled starts as false, so a Navigation built in code has no null
 * fields until a setter passes one.
 */
package maps.mine.craft.db.tables.screens;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;

public class Navigation
{

	/**
	 * Column names shared by the annotations and by any query that filters on these fields.
	 */
	public static final String NAME_FIELD_ENABLED = "enabled";
	public static final String NAME_FIELD_BACKGROUND_TYPE = "background_type";
	public static final String NAME_FIELD_BACKGROUND_VALUE = "background_value";
	public static final String NAME_FIELD_TYPE = "type";
	public static final String NAME_FIELD_DEFAULT_PAGE = "default_page";
	public static final String NAME_FIELD_LOGO = "logo";

	/**
	 * Id for the new Navigation. It will be auto generated.
	 */
	@DatabaseField(generatedId = true)
	private int Id;
	
	/**
	 * Stays off until setEnabled(true) is called or a stored row says otherwise.
	 */
	@DatabaseField(columnName = NAME_FIELD_ENABLED, dataType = DataType.BOOLEAN)
	private boolean enabled  = false;
	
	/**
	 * Color or Image
	 * Description : Type of background.
	 */
	@DatabaseField(columnName = NAME_FIELD_BACKGROUND_TYPE, dataType = DataType.STRING)
	private String typeBg="";
	
	/**
	 * If Color Value of #FFFFFF
	 * If Image Path To Image Name.
	 */
	@DatabaseField(columnName = NAME_FIELD_BACKGROUND_VALUE, dataType = DataType.STRING)
	private String valueBg="";
	
	@DatabaseField(columnName = NAME_FIELD_TYPE, dataType = DataType.STRING)
	private String type="";
	
	/**
	 * Stored as a plain string, not as a foreign link to a Screen row.
	 */
	@DatabaseField(columnName = NAME_FIELD_DEFAULT_PAGE, dataType = DataType.STRING)
	private String default_page="";
	
	@DatabaseField(columnName = NAME_FIELD_LOGO, dataType = DataType.STRING)
	private String logo="";


    public void setLogo(String logo){
        this.logo = logo;
    }

	public String getLogo(){
	    return logo;
	}

    public void setTypeBg(String typeBg) {
        this.typeBg = typeBg;
    }

    public String getTypeBg(){
        return typeBg;
    }

    public void setValueBg(String valueBg){
	    this.valueBg = valueBg;
	}

	public String getValueBg(){
	    return valueBg;
	}

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * The setter name differs from its getter, getDefault_page, but both use the same field.
     */
    public void setDefaultPage(String default_page) {
        this.default_page = default_page;
    }

    public String getDefault_page(){
        return default_page;
    }

    public void setType(String type){
        this.type = type;
    }

    public String getType(){
        return type;
    }
}
