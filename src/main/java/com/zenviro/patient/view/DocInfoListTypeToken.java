/*
 * Gson TypeToken subclass capturing List<DocInfo>, so getType returns the full generic list type.
 */
package com.zenviro.patient.view;

import com.zenviro.patient.domain.DocInfo;

import java.util.List;

/**医生列表解析类型*/	
class DocInfoListTypeToken extends com.google.gson.reflect.TypeToken<List<DocInfo>>
{
	DocInfoListTypeToken(MyDoctorListCallback owner)
	{
		this.owner = owner;
	}

	final MyDoctorListCallback owner;
}
