/*
 * A plain holder for an album theme's id and display name, with getters, setters and a toString
 * for logging; NewPhotoAdapter shows the name.
 */
package com.bravovio.app.ziranliaofa.personage.photoalbum;

public class Theme {
	private String album_theme_id; // 主题id
	private String theme_name; // 主题名称
	
	/**
	 * Both fields remain null until their setters are called.
	 */
	public Theme(){
		this.album_theme_id = album_theme_id;
		this.theme_name = theme_name;
	}
	

	@Override
	public String toString() {
		return "Theme [album_theme_id=" + album_theme_id + ", theme_name="
				+ theme_name + "]";
	}


	public String getAlbum_theme_id() {
		return album_theme_id;
	}

	public void setAlbum_theme_id(String album_theme_id) {
		this.album_theme_id = album_theme_id;
	}

	public String getTheme_name() {
		return theme_name;
	}

	public void setTheme_name(String theme_name) {
		this.theme_name = theme_name;
	}
	
	

}
