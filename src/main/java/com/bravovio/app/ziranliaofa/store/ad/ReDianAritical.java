/*
 * Plain holder for one article's summary, image, title and content_html. Store_Ariticle_Info and
 * TuiJianAritical reuse these fields, and the detail page takes content_html as a web address to
 * load.
 */
package com.bravovio.app.ziranliaofa.store.ad;

/**
 * 一篇文章（getArticleCatInfo 的 data.article 的一项）：标题、简介、图片和正文页 content_html
 */
public class ReDianAritical {
	private String article_about;
	private String article_img;
	private String article_title;
	private String content_html;

	public void setArticle_about(String article_about) {
		this.article_about = article_about;
	}

	public String getArticle_img() {
		return article_img;
	}

	public void setArticle_img(String article_img) {
		this.article_img = article_img;
	}

	public String getArticle_title() {
		return article_title;
	}

	public void setArticle_title(String article_title) {
		this.article_title = article_title;
	}

	public String getContent_html() {
		return content_html;
	}

	public void setContent_html(String content_html) {
		this.content_html = content_html;
	}
}
