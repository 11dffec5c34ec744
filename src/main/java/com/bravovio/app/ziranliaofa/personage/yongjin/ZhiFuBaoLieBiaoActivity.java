/*
 * Account list screen: the back area closes it, and the add image opens AddZhiFuBaoActivity, which
 * finishes back to this screen. PathZFBliebiao holds an account list endpoint address built from
 * MyTool.IP.
 */
package com.bravovio.app.ziranliaofa.personage.yongjin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.bravovio.app.ziranliaofa.R;
import com.bravovio.app.ziranliaofa.tool.MyTool;

public class ZhiFuBaoLieBiaoActivity extends Activity implements View.OnClickListener{
	private ListView zhifubao_listView;
    private ImageView add_zhifubao_img;
    private Button zhifubao_queren_btn;
    private RelativeLayout zhifubaoliebiao_back;
    private String PathZFBliebiao=MyTool.IP+"/index.php/App/DrawMoney/getDrawMoneyAccount";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.personage_zhifubao);
		InitView();
	}
	/**
	 * Only the back area and the add image are wired to this listener; the list and the confirm
	 * button are looked up but receive no click handling here.
	 */
	public void InitView(){
		zhifubaoliebiao_back=(RelativeLayout)findViewById(R.id.zhifubaoliebiao_back);
		zhifubao_queren_btn=(Button)findViewById(R.id.zhifubao_queren_btn);
		add_zhifubao_img=(ImageView)findViewById(R.id.add_zhifubao_img);
		zhifubao_listView=(ListView)findViewById(R.id.zhifubao_listView);
		zhifubaoliebiao_back.setOnClickListener(this);
		add_zhifubao_img.setOnClickListener(this);
		
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.zhifubaoliebiao_back:
			finish();
			break;
		case R.id.add_zhifubao_img:
			// Pushes AddZhiFuBaoActivity on top of this one; because that screen closes with
			// finish(), the user returns here afterwards.
			Intent intent=new Intent(getApplicationContext(), AddZhiFuBaoActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}
}
