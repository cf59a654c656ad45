package com.zenviro.patient.view;

import com.zenviro.patient.domain.DocInfo;

import java.util.List;

/**医生列表解析类型*/	
// 类名
class DocInfoListTypeToken extends com.google.gson.reflect.TypeToken<List<DocInfo>>
{
	//构造函数
	DocInfoListTypeToken(MyDoctorListCallback owner)
	{
		// Stores the creating callback. The List<DocInfo> type argument is fixed by this class.
		this.owner = owner;
	}

	//变量
	final MyDoctorListCallback owner;
}
