/*
 * Stand-in for the platform's infrastructure protocol library, which no registry serves:
 * a request body that carries its parameters under "businessParams".
 */
package com.ai.bss.infrastructure.protocol;

import lombok.Data;

@Data
public class RequestParams<T> {

    private T businessParams;

}
