/*
 * Marker server exception with no message or cause of its own.
 */
package com.synotia.scales;

import com.synotia.server.ServerException;

public class TooManyClientsException extends ServerException {
}
