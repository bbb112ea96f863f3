package sdk.requests;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.os.ResultReceiver;

import sdk.handler.AHandler;

/**
 * Класс для запросов
 */
abstract public class AClientRequest implements Parcelable {
	
	
	
	/**
	 * Результат выоплнения запроса ок
	 */
	public static final int RESULT_OK = 0;
	
	/**
	 * Результат выполнения запрос ошибка 
	 */
	public static final int RESULT_ERR = 1;
	
	/**
	 * Ключ, по которому возвращается тект ошибки
	 */
	public static final String KEY_ERR_MSG = "key_err_msg";
	
	/**
	 * Ключе, по которму возвращается объект после выполнения запроса
	 */
	public static final String KEY_RESULT_OBJECT = "key_result_obj";

	public AHandler mHandler;

	/**
	 * Результат посылки, 
	 * переопределяется в дочерних классах
	 */
	public abstract void onReceiveResult(Bundle resultData);

	/**
	 * Выполнение
	 * @throws RequestException
	 */
	public abstract void request() throws RequestException;
	
	/**
	 * Сохранение результата
	 * @param b
	 */
	public abstract void saveResult(Bundle b);

	private void onReceiveResult(int resultCode, Bundle resultData) {
		if (resultCode == RESULT_ERR) {
			if (mHandler != null) {
				mHandler.onError(resultData.getString(KEY_ERR_MSG));
			}
		} else if (mHandler != null) {
			onReceiveResult(resultData);
		}

	}

	/**
	 * Создание интента для запуска запроса в {@link ClientRequestService}
	 * @param context
	 * @param handler
	 * @return
	 */
	public final Intent buildIntent(Context context, AHandler handler) {
		mHandler = handler;
		Intent i = new Intent(context, ClientRequestService.class);
		i.putExtra(ClientRequestService.RECIEVER_PARAM,
				new RequestResultReceiver(new Handler()));
		i.putExtra(ClientRequestService.REQUEST_PARAM, this);
		return i;

	}

	public class RequestResultReceiver extends ResultReceiver {
		public RequestResultReceiver(Handler handler) {
			super(handler);
		}

		@Override
		public void onReceiveResult(int resultCode, Bundle resultData) {
			AClientRequest.this.onReceiveResult(resultCode, resultData);
		}
	}
}
