/*
 * Starts the Spring Boot application, scanning components and JPA entities across the com.ai
 * packages so beans and entities from sibling modules are wired in.
 */
package com.ai.bss.resource.spec;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.autoconfigure.domain.EntityScan;

@SpringBootApplication(scanBasePackages = "com.ai")
@EntityScan("com.ai")
public class ResourceSpecApp {

    public static void main(String[] args) {
        SpringApplication.run(ResourceSpecApp.class, args);
    }

}
