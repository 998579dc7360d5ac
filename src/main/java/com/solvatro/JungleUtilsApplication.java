/*
 * Spring configuration that builds three HTTP clients and the application's cache manager, and
 * scans every component under com.solvatro. Each client is a Feign proxy wrapped by Hystrix, so a
 * failed or timed-out call goes to the matching fallback instead of throwing. Each client's base
 * URL comes from a property, with an in-cluster default. Caching is turned on here and backed by
 * EhCache, set up from ehcache.xml on the classpath.
 */
package com.solvatro;

import com.solvatro.communication.gateways.CommunicationClientGateway;
import com.solvatro.communication.gateways.CommunicationClientGatewayFallback;
import com.solvatro.configs.gateways.ConfigsClientGatewayFallback;
import com.solvatro.configs.gateways.feign.ConfigsClientClient;
import com.solvatro.toggles.gateways.TogglesClientGateway;
import com.solvatro.toggles.gateways.TogglesClientGatewayFallback;

import feign.hystrix.HystrixFeign;
import feign.jackson.JacksonDecoder;
import feign.jackson.JacksonEncoder;
import feign.optionals.OptionalDecoder;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.cache.CacheManager;
import org.springframework.cache.annotation.EnableCaching;
import org.springframework.cache.ehcache.EhCacheCacheManager;
import org.springframework.cache.ehcache.EhCacheManagerFactoryBean;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Primary;
import org.springframework.core.io.ClassPathResource;

@Configuration
@EnableCaching
@ComponentScan("com.solvatro")
public class JungleUtilsApplication {

    /**
     * Each URL falls back to the default after the colon when the property is missing, so the
     * beans build even with no external settings.
     */
    @Value("${feign.toggles.url:http://toggles.toggles.svc.cluster.local:8080}")
    private String togglesUrl;
    @Value("${feign.configs.url:http://configs.configs.svc.cluster.local:8080}")
    private String configsUrl;
    @Value("${feign.communication.url:http://communication.communication.svc.cluster.local:8080}")
    private String communicationUrl;

    @Bean
    public TogglesClientGateway togglesGateway() {
        // The plain JacksonDecoder means toggle calls return bare values; with decode404, a 404
        // response is decoded instead of raised as an error.
        return HystrixFeign.builder().encoder(new JacksonEncoder()).decoder(new JacksonDecoder())
                .decode404().target(TogglesClientGateway.class, togglesUrl, new TogglesClientGatewayFallback());
    }

    @Bean
    public ConfigsClientClient configsGateway() {
        // OptionalDecoder turns a 404, decoded because of decode404, into Optional.empty() for
        // methods that return Optional.
        return HystrixFeign.builder().encoder(new JacksonEncoder()).decoder(new OptionalDecoder(new JacksonDecoder()))
                .decode404().target(ConfigsClientClient.class, configsUrl, new ConfigsClientGatewayFallback());
    }

    @Bean
    public CommunicationClientGateway communicationGateway() {
        return HystrixFeign.builder().encoder(new JacksonEncoder()).decoder(new OptionalDecoder(new JacksonDecoder()))
                .decode404().target(CommunicationClientGateway.class, communicationUrl, new CommunicationClientGatewayFallback());
    }

    @Bean
    @Primary
    public CacheManager cacheManager() {
        // The call goes through the configuration proxy, so it reuses the registered factory bean
        // and its EhCache manager rather than making a second one.
        return new EhCacheCacheManager(ehCacheCacheManager().getObject());
    }

    @Bean
    public EhCacheManagerFactoryBean ehCacheCacheManager() {
        EhCacheManagerFactoryBean cmfb = new EhCacheManagerFactoryBean();
        cmfb.setConfigLocation(new ClassPathResource("ehcache.xml"));
        // Shared mode uses EhCache's singleton manager, so every user in the same class loader
        // sees the same caches.
        cmfb.setShared(true);
        return cmfb;
    }
}
