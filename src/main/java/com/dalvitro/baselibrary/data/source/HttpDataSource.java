/*
 * Remote calls returned as RxJava Observables that callers subscribe to; the demo calls return
 * DemoEntity, two of them wrapped in BaseResponse.
 */
package com.dalvitro.baselibrary.data.source;

import com.dalvitro.baselibrary.entity.DemoEntity;
import com.zzk.rxmvvmbase.http.BaseResponse;

import io.reactivex.rxjava3.core.Observable;

public interface HttpDataSource {

    Observable<Object> login();


    /**
     * post
     */
    Observable<BaseResponse<DemoEntity>> demoPost(String places);

    /**
     * get
     */
    Observable<BaseResponse<DemoEntity>> demoGet();

    /**
     * Demo 加载更多
     */
    Observable<DemoEntity> loadMore();


}
