/*
 * Creates Apache Thrift clients that speak the binary protocol over HTTP for the authentication,
 * dialog, presence, queue and visitor services. Dialog, presence and visitor clients are cached in
 * static fields together with the address they were built for. Repeated calls with the same
 * address share one client until the address changes or clear() drops them. Authentication and
 * queue clients are built fresh on every call. A null address selects the matching default
 * constant, except in buildQueueClient, which passes its argument straight through.
 */
package sdk.requests;

import bradetro.authentication_public.AuthenticationPublic;
import bradetro.dialog.Dialog;
import bradetro.presence.Presence;
import bradetro.queue_service.QueueService;
import bradetro.visitor.Visitor;

import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.transport.THttpClient;
import org.apache.thrift.transport.TTransportException;

/**
 * класс для клиентов
 *
 */
public class ClientFabric {

	  

		public static final String OFFLINE_VISITOR_URL = "";
/**
 * These default addresses are chosen when a caller passes a null URL.
 */
public static final String AUTH_PUBLIC_URL = "https://192.168.78.189:10010/";
	public static final String DIALOG_URL = "https://192.168.78.189:10030/";
	public static final String PRESENCE_URL = "https://192.168.78.189:10050/";
	public static final String VISITOR_URL = "https://192.168.78.189:10060/";

	/**
	 * Cached client shared by all dialog requests; dialogClientUrl records the effective address
	 * it was built for.
	 */
	public static Dialog.Client DIALOG_CLIENT;
	private static String dialogClientUrl;
	public static Presence.Client PRESENCE_CLIENT;
	private static String presenceClientUrl;
	public static Visitor.Client VISITOR_CLIENT;
	private static String visitorClientUrl;
	public static QueueService.Client QUEUE_CLIENT;

	public static TProtocol buildProtocol(String url)
			throws TTransportException {
		return new TBinaryProtocol(new THttpClient(url));
	}

	/**
	 * создание клиента аутенификации
	 * 
	 * @param url
	 *            адрес сервера
	 * @return
	 * @throws TTransportException
	 */
	public static AuthenticationPublic.Client buildAuthPublicClient(String url)
			throws TTransportException {
		// Nothing is cached here: each call builds a new transport and client, so two
		// authentication requests never share one.
		if (url != null) {
			return new AuthenticationPublic.Client(buildProtocol(url));
		} else {
			return new AuthenticationPublic.Client(
					buildProtocol(AUTH_PUBLIC_URL));
		}
	}

	/**
	 * создание клиента диалога
	 * 
	 * @param url
	 *            адрес сервера
	 * @return
	 * @throws TTransportException
	 */
	public static Dialog.Client buildDialogClient(String url)
			throws TTransportException {

		// The cache key is the effective address, so a null argument matches a client built for
		// DIALOG_URL. Example: a first call with null builds a client and stores DIALOG_URL, a
		// second null call returns that same client, and a call with a different address builds a
		// new client and replaces the cache.
		if (DIALOG_CLIENT != null
				&& (url != null ? url : DIALOG_URL).equals(dialogClientUrl)) {
			return DIALOG_CLIENT;
		}
		if (url != null) {
			DIALOG_CLIENT = new Dialog.Client(buildProtocol(url));
		} else {
			DIALOG_CLIENT = new Dialog.Client(buildProtocol(DIALOG_URL));
		}
		// The address is recorded only after construction succeeds, so a failing buildProtocol
		// leaves the previous address paired with the previous client.
		dialogClientUrl = url != null ? url : DIALOG_URL;
		return DIALOG_CLIENT;
	}

	/**
	 * создание клиента соединения
	 * 
	 * @param url
	 *            адрес сервера
	 * @return
	 * @throws TTransportException
	 */
	public static Presence.Client buildPresenceClient(String url)
			throws TTransportException {
		// Same caching rule as buildDialogClient, keyed on the effective presence address.
		if (PRESENCE_CLIENT != null
				&& (url != null ? url : PRESENCE_URL).equals(presenceClientUrl)) {
			return PRESENCE_CLIENT;
		}
		if (url != null) {
			PRESENCE_CLIENT = new Presence.Client(buildProtocol(url));
		} else {
			PRESENCE_CLIENT = new Presence.Client(buildProtocol(PRESENCE_URL));
		}
		presenceClientUrl = url != null ? url : PRESENCE_URL;
		return PRESENCE_CLIENT;
	}

	/**
	 * создание клиента очереди
	 * 
	 * @param url
	 *            адрес сервера
	 * @return
	 * @throws TTransportException
	 */
	public static QueueService.Client buildQueueClient(String url)
			throws TTransportException {
		// Not cached; url is used as given, with no fallback default.
		return new QueueService.Client(buildProtocol(url));
	}

	/**
	 * создание клиента посетителя
	 * 
	 * @param url
	 *            адрес сервера
	 * @return
	 * @throws TTransportException
	 */
	public static Visitor.Client buildVisitorClient(String url)
			throws TTransportException {
		// Same caching rule, keyed on the effective visitor address.
		if (VISITOR_CLIENT != null
				&& (url != null ? url : VISITOR_URL).equals(visitorClientUrl)) {
			return VISITOR_CLIENT;
		}
		if (url != null) {
			VISITOR_CLIENT = new Visitor.Client(buildProtocol(url));
		} else {
			VISITOR_CLIENT = new Visitor.Client(buildProtocol(VISITOR_URL));
		}
		visitorClientUrl = url != null ? url : VISITOR_URL;
		return VISITOR_CLIENT;
	}

	/**
	 * Drops the cached clients. The stored addresses remain, but each build method still rebuilds,
	 * because it checks for a null client first.
	 */
	public static void clear() {
		DIALOG_CLIENT = null;
		PRESENCE_CLIENT = null;
		VISITOR_CLIENT = null;
		QUEUE_CLIENT = null;
	}

}
